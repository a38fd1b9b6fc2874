package com.sample.recorder.io;

/**
 * A class that is used as a marker for data binding code generation.
 */
public class DataBindingTriggerClass {

}
