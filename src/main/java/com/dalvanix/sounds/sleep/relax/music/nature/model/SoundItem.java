/*
 * Keeps a label, a volume and a duration through plain accessors that store any value given;
 * before any setter runs, label is null and numbers 0.
 */
package com.dalvanix.sounds.sleep.relax.music.nature.model;

public class SoundItem{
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
