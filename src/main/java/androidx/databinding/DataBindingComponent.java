package androidx.databinding;

/**
 * The app's binding-adapter component, which the data-binding compiler generates for each app;
 * the app declares no instance binding adapters, so it has no members.
 */
public interface DataBindingComponent
{
}
