/*
 * Implemented by LearningStoryboard, which forwards each call to its MasterDetailViewController.
 */
package com.bralenex.slovari.Learning;

public interface MasterDetailProtocol{
    void showDetails();
    void hideDetails();
    boolean isCollapsed();
}
