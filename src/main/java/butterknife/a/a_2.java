package butterknife.a;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The bindings' click listener: ButterKnife's debounced listener, whose doClick gets the click.
 */
public abstract class a_2 extends DebouncingOnClickListener {
}
