// Stand-in for ByteDance AppLog (no registry serves it): a type that applog/api names; no member is called.
package com.bytedance.applog;

public class InitConfig {}
