package androidx.databinding;

/** Generated per app by data binding; no layout here uses binding adapters, so it has no members. */
public interface DataBindingComponent {
}
