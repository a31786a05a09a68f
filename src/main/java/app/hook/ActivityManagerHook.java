/*
 * On Android 9 only, swaps the process's cached IActivityManager for a dynamic proxy so that calls
 * to reportSizeConfigurations are logged. hookActivityManager reads ActivityManager's static
 * IActivityManagerSingleton by reflection, takes its current instance and replaces the singleton's
 * mInstance field with a proxy built by AmsProxyHandler. The handler keeps the original object as
 * its target and forwards each call to it. log passes its text to write.
 */
package app.hook;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * ActivityManagerHook for Android 9 (API 28).
 */
public final class ActivityManagerHook {

  private static void write(String info) {
  }

  public static void log(String info) {
    write(info);
  }

  @TargetApi(28)
  public static void hookActivityManager() {
    // The reflected field and method names are only looked up on API 28; any other level returns
    // before the singleton is touched.
    if (Build.VERSION.SDK_INT != 28) {
      write("not hook,only adapter Android P");
      return;
    }
    try {
      //1.获取 ActivityManager.IActivityManagerSingleton
      final Field amsSingletonField = ActivityManager.class.getDeclaredField("IActivityManagerSingleton");
        amsSingletonField.setAccessible(true);
        final Object amsSingleton = amsSingletonField.get(null);

        write("hook " + amsSingleton.getClass().getName());
        //2.获取 Singleton.mInstance
        final Class<?> singletonClazz = amsSingleton.getClass().getSuperclass();

        write("hook " + singletonClazz.getName());

      final Method getMethod = singletonClazz.getDeclaredMethod("get");

        final Object mInstance = getMethod.invoke(amsSingleton);
        final Field mInstanceField = singletonClazz.getDeclaredField("mInstance");
        mInstanceField.setAccessible(true);
        write("hook " + mInstance.getClass().getName());

        //3.Hook
        final AmsProxyHandler amsProxyHandler = new AmsProxyHandler(mInstance);
        final Object amsProxy = amsProxyHandler.createProxy();

        // From here on, code that reads the instance through this singleton receives the proxy
        // instead of the original object.
        mInstanceField.set(amsSingleton, amsProxy);
      } catch (Throwable e) {
        e.printStackTrace();
        write(" hook " + e.getCause() + ":" + e.getMessage());
      }
  }

  /**
   * Proxy around IActivityManager that logs calls to reportSizeConfigurations.
   */
  public static class AmsProxyHandler implements InvocationHandler {
    private Object target;

    public AmsProxyHandler(final Object origin) {
      this.target = origin;
    }

    /**
     * 动态代理生成.
     */
    public Object createProxy() {

      Object proxy = null;

      try {
        final Class<?> iActivityManager = Class.forName("android.app.IActivityManager");

        // The proxy implements only IActivityManager, is defined in the target's class loader and
        // routes every call to invoke below; if that interface can't be loaded, null is returned.
        proxy = Proxy.newProxyInstance(target.getClass().getClassLoader(),
              new Class<?>[]{iActivityManager}, this);

      } catch (ClassNotFoundException e) {
        e.printStackTrace();
        log("AMSProxy bindProxy " + e.getCause() + ":" + e.getMessage());
      }

      return proxy;

    }

    @Override
    public Object invoke(Object proxy, final Method method, final Object[] args) throws Throwable {

      // Only methods named reportSizeConfigurations take this logging path.
      if (TextUtils.equals("reportSizeConfigurations", method.getName())) {
        try {
          //重要:被hook的方法有且只有一个,直接return
          log("AMSProxy hook " + method.getName());

          return method.invoke(target, args);

        } catch (Throwable e) {

          log("AMSProxy " + e.getCause() + ":" + e.getMessage());

          e.printStackTrace();
        }
      }
        // Every other method is forwarded unchanged to the original instance, and what it throws
        // reaches the caller as itself, not wrapped by reflection.
        try {
          return method.invoke(target, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
    }
}
