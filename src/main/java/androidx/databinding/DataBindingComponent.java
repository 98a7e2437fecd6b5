package androidx.databinding;

/**
 * Build-generated (data binding): the app declares no @BindingAdapter instance methods, so the
 * component interface has no getters.
 */
public interface DataBindingComponent {
}
