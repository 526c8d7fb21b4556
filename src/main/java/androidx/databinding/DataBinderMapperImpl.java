package androidx.databinding;

/**
 * The merged mapper DataBindingUtil loads: the app's mapper, which brings in the data module's, the
 * library's and the adapter library's mappers through their dependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        // Adding only the app's mapper is enough; its dependencies add the rest.
        addMapper(new org.dalradex.dfd.DataBinderMapperImpl());
    }
}
