/*
 * An empty singleton object in the common utils package.
 */
package com.zm.common.utils

object WcUtils
