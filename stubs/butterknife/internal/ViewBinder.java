/* Stand-in for ButterKnife 8.0-8.2's butterknife.internal.ViewBinder, absent from the served butterknife 8.8.1:
   what the *_ViewBinder classes implement. */
package butterknife.internal;

import butterknife.Unbinder;

public interface ViewBinder<T> {
    Unbinder bind(Finder finder, T target, Object source);
}
