/*
 * Holds one selected learning group for voice settings, in a public field.
 */
package com.bralenex.slovari.Learning.Models.Training;

import com.bralenex.slovari.Learning.Models.Groups.LearningGroup;

public class VoiceSettingsModel {
    public LearningGroup selectedGroup;
}
