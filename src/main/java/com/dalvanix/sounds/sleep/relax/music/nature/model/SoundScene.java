/*
 * Wraps a label, a volume and a duration in plain getters and setters with no validation; unset,
 * the label is null and volume and duration are 0.
 */
package com.dalvanix.sounds.sleep.relax.music.nature.model;

public class SoundScene{

    private String label;

    private int volume;

    private int duration;

    public void setLabel(String label) {
        this.label = label;
    }
    public String getLabel() {
        return label;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }
    public int getVolume() {
        return volume;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
    public int getDuration() {
        return duration;
    }

}
