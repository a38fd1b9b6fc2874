/*
 * Trim job states, from no job through running to success or failure.
 */
package com.sample.recorder.io.enums

enum class TrimmerState { NoJob, Running, Success, Failed }
