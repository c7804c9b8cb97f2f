package com.jimi.common.base;

/**
 * Stand-in for the outside library's MVP view marker (com.jimi, served by no registry).
 */
public interface BaseView {
}
