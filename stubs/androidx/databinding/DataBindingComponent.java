// Stand-in for the data-binding runtime's androidx.databinding.DataBindingComponent (normally
// generated, listing binding-adapter getters; this app declares no binding adapters).
package androidx.databinding;

public interface DataBindingComponent {
}
