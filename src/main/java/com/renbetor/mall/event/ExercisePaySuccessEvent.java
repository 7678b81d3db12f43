/*
 * Event holding one boolean set at construction, read from the public field.
 */
package com.renbetor.mall.event;

public class ExercisePaySuccessEvent {
    public ExercisePaySuccessEvent(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public boolean isSuccess;

}
