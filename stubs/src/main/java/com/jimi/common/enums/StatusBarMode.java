package com.jimi.common.enums;

/**
 * Stand-in for the outside library's status-bar mode (com.jimi, served by no registry):
 * Color paints the bar, Screen lays the content under a transparent bar.
 */
public enum StatusBarMode {
    Color, Screen
}
