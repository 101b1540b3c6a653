package com.app.audiobook.startup.views;

/**
 * Drag helper for the sliding dialog screens. The dialog base activities only declare a field of
 * this type and never create or call it, so it has no members.
 */
public class SlidingViewDragHelper {
}
