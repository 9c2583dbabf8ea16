/*
 * Finds the on-screen View that shows a given MenuItem by walking every window's root view,
 * reached through reflection on hidden Android window-manager classes. init caches all reflection
 * results once: the window-manager instance and its mViews field, the internal menu-item-view
 * class with its item-data method, and the decor and popup decor classes. findViewForItem calls
 * init, takes the roots from getRootViews, and searches popup roots before the others.
 * findMenuItemView walks each tree depth-first and matches a view whose bound MenuItem is the very
 * object sought. A lookup that fails leaves its cached value null, and the search then falls back
 * or skips that path.
 */
package com.ralsanex.analytics.sdk.viewlocator;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.ralsanex.analytics.sdk.SdkContext;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * 在窗口根视图中查找菜单项对应的 View
 */
public class ViewLocator {
    /**
     * Puts the view whose hashCode equals the SDK's current view hash first, then sorts the rest
     * by area, largest first. For example, with areas of 100 and 400 the result is 400 - 100 =
     * 300, so the 400-pixel view sorts ahead.
     */
    private static Comparator<View> viewComparator = new Comparator<View>() {
        @Override
        public int compare(View lhs, View rhs) {
            int lhsHash = lhs.hashCode();
            int rhsHash = rhs.hashCode();

            int currentHash = SdkContext.getInstance().getCurrentViewHashCode();

            if (lhsHash == currentHash) {
                return -1;
            } else if (rhsHash == currentHash) {
                return 1;
            }
            return rhs.getWidth() * rhs.getHeight() - lhs.getWidth() * lhs.getHeight();
        }
    };

    /**
     * Returns a new array that keeps the non-null entries in their original order, so callers can
     * dereference every root.
     */
    private static View[] withoutNulls(View[] views) {
        List<View> holder = new ArrayList<>(views.length);
        long startTime = System.currentTimeMillis();
        for (View view : views) {
            if (view != null) {
                holder.add(view);
            }
        }

        View[] ret = new View[holder.size()];
        holder.toArray(ret);
        return ret;
    }

    /**
     * Returns the first view, in child order, whose bound item is this exact MenuItem instance. An
     * equal but distinct item does not match. A Toolbar's home button is not a menu item view, so
     * for an action item with id android.R.id.home an ImageButton under a Toolbar matches only if
     * it is the Toolbar's mNavButtonView. That field is read by trying the AndroidX,
     * support-library and platform Toolbar class names.
     */
    @SuppressLint("NewApi")
    private static View findMenuItemView(View view, MenuItem item) throws InvocationTargetException, IllegalAccessException {
        if (ViewUtils.isActionMenuItem(item) && item.getItemId() == android.R.id.home && ViewUtils.isToolbar(view.getParent()) && view instanceof ImageButton) {
            View navButton = (View) ReflectUtils.getFieldValue(new String[]{"androidx.appcompat.widget.Toolbar", "android.support.v7.widget.Toolbar", "android.widget.Toolbar"}, view.getParent(), "mNavButtonView");
            if (navButton != null && navButton == view) {
                return navButton;
            }
        }

        if (getMenuItemData(view) == item) {
            return view;
        } else if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View child = viewGroup.getChildAt(i);
                View result = findMenuItemView(child, item);
                if (result != null) {
                    return result;
                }
            }
        }

        return null;
    }

    /**
     * Returns null for a null item, when no root holds a match, or when any reflection call throws
     * during the search.
     */
    public static View findViewForItem(MenuItem menuItem) {
        if (menuItem == null) {
            return null;
        }

        init();

        View[] rootViews = getRootViews();
        try {
            for (View rootView : rootViews) {
                // Popup roots are searched first, so an item shown in an open overflow popup
                // resolves to its popup row. If the popup class was never found, no root's class
                // equals null, and the second loop searches every root.
                if (rootView.getClass() == popupDecorViewClass) {
                    View ret = findMenuItemView(rootView, menuItem);
                    if (ret != null) {
                        return ret;
                    }
                }
            }
            for (View rootView : rootViews) {
                if (rootView.getClass() != popupDecorViewClass) {
                    View ret = findMenuItemView(rootView, menuItem);
                    if (ret != null) {
                        return ret;
                    }
                }
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }

    /**
     * The exact internal ListMenuItemView class uses the cached getItemData method, and other menu
     * item view types go through ViewUtils. When the internal class was not found, this comparison
     * is against null and never holds.
     */
    @SuppressLint("RestrictedApi")
    private static Object getMenuItemData(View view) throws InvocationTargetException, IllegalAccessException {
        if (view.getClass() == listMenuItemViewClass) {
            return itemDataMethod.invoke(view);
        } else if (ViewUtils.isActionMenuItemView(view) || ViewUtils.isListMenuItemView(view) || ViewUtils.isNavigationMenuItemView(view)) {
            return ViewUtils.getItemData(view);
        }

        return null;
    }

    /**
     * Without a cached window manager, this returns only the current activity's decor view, or an
     * empty array when there is no activity. Otherwise mViews is read as a list or an array,
     * according to the type init found. A read failure or an unknown type leaves the array empty.
     */
    private static View[] getRootViews() {
        Object globalWindowManager = windowManager;
        View[] rootViews = new View[0];

        if (globalWindowManager == null) {
            final Activity activity = SdkContext.getInstance().getCurrentActivity();
            if (activity != null) {
                rootViews = new View[]{activity.getWindow().getDecorView()};
            }

            return rootViews;
        }

        View[] tempViews = null;

        try {
            if (viewsIsList) {
                ArrayList<View> viewList = (ArrayList<View>) viewsField.get(globalWindowManager);

                final View[] candidates = viewList.toArray(rootViews);
                tempViews = candidates;
            } else if (viewsIsArray) {
                tempViews = (View[]) viewsField.get(globalWindowManager);
            }
            if (tempViews != null) {
                rootViews = tempViews;
            }
        } catch (Exception e) {
        }

        View[] result = withoutNulls(rootViews);
        return result;
    }

    /**
     * Set by init from the declared type of mViews; when both are false, getRootViews finds no
     * roots even with a window manager.
     */
    private static boolean viewsIsList;
    private static boolean viewsIsArray;
    private static Object windowManager;
    private static Field viewsField;
    private static Class<?> listMenuItemViewClass;
    private static Method itemDataMethod;
    private static Class decorViewClass;
    private static Class popupDecorViewClass;
    /**
     * Set at the end of init whatever the lookups returned, so failed lookups are never retried.
     */
    private static boolean initialized;

    /**
     * 初始化方法
     */
    public static void init() {
        if (!initialized) {
            String wmClassName;
            String wmFieldName;
            // From API 17 the root views live in WindowManagerGlobal; earlier levels use
            // WindowManagerImpl, whose instance field name changed at API 13.
            int sdk = Build.VERSION.SDK_INT;
            if (sdk >= 17) {
                wmClassName = "android.view.WindowManagerGlobal";
            } else {
                wmClassName = "android.view.WindowManagerImpl";
            }

            // Each group of lookups has its own try block, so one missing class or member leaves
            // the other cached values intact.
            try {
                Class<?> wmClass = Class.forName(wmClassName);
                if (sdk >= 17) {
                    wmFieldName = "sDefaultWindowManager";
                } else if (sdk >= 13) {
                    wmFieldName = "sWindowManager";
                } else {
                    wmFieldName = "mWindowManager";
                }


                // If mViews is found but the instance field lookup then fails, viewsField stays
                // set while windowManager stays null, and getRootViews uses the activity fallback.
                ViewLocator.viewsField = wmClass.getDeclaredField("mViews");
                Field globalWm = wmClass.getDeclaredField(wmFieldName);
                ViewLocator.viewsField.setAccessible(true);

                if (ViewLocator.viewsField.getType() == ArrayList.class) {
                    viewsIsList = true;
                } else if (ViewLocator.viewsField.getType() == View[].class) {
                    viewsIsArray = true;
                }
                //找到mViews 这个对象

                globalWm.setAccessible(true);

                final Object globalWmInstance = globalWm.get(null);
                windowManager = globalWmInstance;

            } catch (NoSuchFieldException e) {
            } catch (IllegalAccessException e) {
            } catch (ClassNotFoundException e) {
            }

            try {
                listMenuItemViewClass = Class.forName("com.android.internal.view.menu.ListMenuItemView");
                final Class menuItemImplClass = Class.forName("com.android.internal.view.menu.MenuView$ItemView");
                itemDataMethod = menuItemImplClass.getDeclaredMethod("getItemData");
            } catch (ClassNotFoundException e) {
            } catch (NoSuchMethodException e) {
            }

            try {
                // On API 23 and later, DecorView is tried first as an inner class of PhoneWindow
                // and then as a top-level class.
                if (Build.VERSION.SDK_INT >= 23) {
                    try {
                        decorViewClass = Class.forName("com.android.internal.policy.PhoneWindow$DecorView");
                    } catch (ClassNotFoundException e) {
                        decorViewClass = Class.forName("com.android.internal.policy.DecorView");
                    }
                } else {
                    decorViewClass = Class.forName("com.android.internal.policy.impl.PhoneWindow$DecorView");
                }
            } catch (ClassNotFoundException e) {
            }

            try {
                if (Build.VERSION.SDK_INT >= 23) {
                    popupDecorViewClass = Class.forName("android.widget.PopupWindow$PopupDecorView");
                } else {
                    popupDecorViewClass = Class.forName("android.widget.PopupWindow$PopupViewContainer");
                }
            } catch (ClassNotFoundException e) {
            }

            initialized = true;
        }
    }

    /**
     * Runs init lazily. A lookup that failed leaves its class null, so a null argument then
     * returns true.
     */
    public static boolean isDecorViewClass(Class clazz) {
        if (!initialized) {
            init();
        }
        return clazz == decorViewClass || clazz == popupDecorViewClass;
    }

}
