package com.bralenex.slovari.Trees;

import com.bralenex.slovari.MainActivity;

import java.lang.ref.WeakReference;

/**
 * One object for the whole app that knows the running main screen, held weakly.
 */
public class AllTree {

    private static AllTree allTree;

    public WeakReference<MainActivity> weakMainActivity = new WeakReference<MainActivity>(null);

    public static AllTree getAllTree() {
        if (allTree == null) {
            allTree = new AllTree();
        }
        return allTree;
    }
}
