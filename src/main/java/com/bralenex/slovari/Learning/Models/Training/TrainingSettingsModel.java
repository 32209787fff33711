/*
 * Holds one selected learning group for training settings, in a public field.
 */
package com.bralenex.slovari.Learning.Models.Training;

import com.bralenex.slovari.Learning.Models.Groups.LearningGroup;

public class TrainingSettingsModel {
    public LearningGroup selectedGroup;
}
