package androidx.databinding;

/** STAND-IN for androidx.databinding (databinding-runtime, a Google Maven AAR, not served here). */
public interface DataBindingComponent {}
