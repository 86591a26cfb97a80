// Stand-in for net.box.app.library (no registry serves it): what an item adapter offers its holders and listeners.
package net.box.app.library.adapter;

public interface IArrayAdapter<T, VH> {

    T getItem(int position);

    int getItemCount();

    void notifyDataSetChanged();
}
