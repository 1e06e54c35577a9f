/*
 * Holds a label, a volume and a duration behind plain setters and getters with no range checks;
 * until set, label is null and both ints are 0.
 */
package com.dalvanix.sounds.sleep.relax.music.nature.model;

public class SoundEffect{

    public void setLabel(String label) {
        this.label = label;
    }
    public String getLabel() {
        return label;
    }
    private String label;
    private int volume;
    private int duration;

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
