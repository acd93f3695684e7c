package androidx.databinding;

/**
 * What an app build generates for DataBindingUtil: the app's mapper, merged with the mappers it
 * collects from the libraries.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new app.home.AppDataBinderMapper());
    }
}
