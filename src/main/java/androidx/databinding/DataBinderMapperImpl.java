/*
 * Adds the app's own generated mapper to the merge once, at construction, so binding lookups reach
 * the app's layouts.
 */
package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by this name: it merges the app's layout mapper (and, through
 * its dependencies, the base adapters' mapper).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.app.audiobook.startup.DataBinderMapperImpl());
  }
}
