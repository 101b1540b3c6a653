package com.app.audiobook.startup;

/**
 * This is a simple class to trigger compiling of binding classes
 */
public class DataBindingTriggerClass {
}
