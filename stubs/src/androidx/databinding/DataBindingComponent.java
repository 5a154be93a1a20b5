// Stand-in for androidx.databinding.DataBindingComponent (the data-binding runtime is not served
// here), written from the app's calls: the bindings and mappers only pass it along.
package androidx.databinding;

public interface DataBindingComponent {
}
