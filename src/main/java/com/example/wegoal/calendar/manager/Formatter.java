/*
 * Turns calendar dates into header text and day-name strings for display.
 */
package com.example.wegoal.calendar.manager;

import android.support.annotation.NonNull;

import org.joda.time.LocalDate;

public interface Formatter {

    String getHeaderText(int position, @NonNull LocalDate first, @NonNull LocalDate last, @NonNull LocalDate focused);

    String getDayName(@NonNull LocalDate day);
}
