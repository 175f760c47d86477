package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by this name, as the data-binding compiler would generate it:
 * it merges the app's hand-written mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.zalveren.miaolive.databinding.AppBinderMapper());
    }
}
