/*
 * Mutable finish flag plus a string tag, defaulting to false and empty.
 */
package entity

class CloseInfo {
       var isFinish = false
      var flag: String = ""
}
