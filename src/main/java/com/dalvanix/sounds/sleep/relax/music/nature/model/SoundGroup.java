/*
 * Plain holder for a label, a volume and a duration; setters accept any value unchecked, and an
 * unset label reads as null, unset numbers as 0.
 */
package com.dalvanix.sounds.sleep.relax.music.nature.model;

public class SoundGroup{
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
