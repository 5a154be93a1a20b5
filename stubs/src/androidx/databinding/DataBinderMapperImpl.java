// Stand-in for the merged androidx.databinding.DataBinderMapperImpl that the data-binding build
// step writes for an app (and DataBindingUtil loads): it merges the app's mapper
// nz.co.torlalio.DataBinderMapperImpl, whose collectDependencies brings in the base adapters
// mapper and nz.co.zenlerio.paymentforms.DataBinderMapperImpl.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new nz.co.torlalio.DataBinderMapperImpl());
    }
}
