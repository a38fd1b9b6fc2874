// Stand-in for the interface the data-binding compiler generates in each app (not run here): the
// app and its libraries declare no binding adapters, so it has no members.
package androidx.databinding;

public interface DataBindingComponent {
}
