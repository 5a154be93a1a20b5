// Stand-in for the merged androidx.databinding.DataBinderMapperImpl that the data-binding build
// step writes for an app (and DataBindingUtil loads): it merges the app's mapper
// nz.co.torlalio.DataBinderMapperImpl, whose collectDependencies brings in the base adapters
// mapper and nz.co.zenlerio.paymentforms.DataBinderMapperImpl. The app's mapper is named by package
// and loaded on first use, so this file compiles whether or not that mapper is in the build yet.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("nz.co.torlalio");
    }
}
