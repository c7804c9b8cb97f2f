package com.jimi.common.enums;

/**
 * Stand-in for the outside library's top-bar choice (com.jimi, served by no registry).
 */
public enum TopBarType {
    None, TitleBar
}
