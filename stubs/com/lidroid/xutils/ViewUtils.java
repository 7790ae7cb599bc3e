// Stands in for the xUtils library class ViewUtils: fills @ViewInject fields and wires @OnClick methods by reflection.
package com.lidroid.xutils;

import android.app.Activity;
import android.view.View;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ViewUtils {

    private ViewUtils() {
    }

    /** Sets the layout named by @ContentView (if any), then injects from the activity's views. */
    public static void inject(Activity activity) {
        for (Class<?> c = activity.getClass(); isOwnClass(c); c = c.getSuperclass()) {
            ContentView contentView = c.getAnnotation(ContentView.class);
            if (contentView != null) {
                activity.setContentView(contentView.value());
                break;
            }
        }
        injectInto(activity, activity, null);
    }

    /** Injects into handler (a fragment or any object) from the views under root. */
    public static void inject(Object handler, View root) {
        injectInto(handler, null, root);
    }

    /** The app's classes, not the framework's (where the walk up the superclasses stops). */
    private static boolean isOwnClass(Class<?> c) {
        String name = c.getName();
        return !(name.startsWith("android.") || name.startsWith("java."));
    }

    private static View find(Activity activity, View root, int id) {
        return activity != null ? activity.findViewById(id) : root.findViewById(id);
    }

    private static void injectInto(Object handler, Activity activity, View root) {
        for (Class<?> c = handler.getClass(); isOwnClass(c); c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                ViewInject inject = field.getAnnotation(ViewInject.class);
                if (inject == null) {
                    continue;
                }
                View view = find(activity, root, inject.value());
                if (view == null) {
                    continue; // id not in this layout: the field keeps its value
                }
                try {
                    field.setAccessible(true);
                    field.set(handler, view);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
            for (Method method : c.getDeclaredMethods()) {
                OnClick onClick = method.getAnnotation(OnClick.class);
                if (onClick == null) {
                    continue;
                }
                View view = find(activity, root, onClick.value());
                if (view != null) {
                    method.setAccessible(true);
                    view.setOnClickListener(new MethodClickListener(handler, method));
                }
            }
        }
    }

    private static final class MethodClickListener implements View.OnClickListener {
        private final Object handler;
        private final Method method;

        MethodClickListener(Object handler, Method method) {
            this.handler = handler;
            this.method = method;
        }

        @Override
        public void onClick(View v) {
            try {
                method.invoke(handler, v);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                }
                if (cause instanceof Error) {
                    throw (Error) cause;
                }
                throw new RuntimeException(cause);
            }
        }
    }
}
