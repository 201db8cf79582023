/*
 * Registers, for each persisted model or builder class, a table description and a row mapper in
 * two hash maps, then answers lookups by class. Both maps are filled once in the constructor. The
 * four interface methods only read them: two fetch the entry for one class, and two return the
 * registered key sets. Every constructor step puts the same key into both maps, so the two key
 * sets hold the same classes as long as nothing edits them.
 */
package com.dravato.generated;

import com.yarolegovich.wellsql.core.Identifiable;
import com.yarolegovich.wellsql.core.Mapper;
import com.yarolegovich.wellsql.core.TableClass;
import com.yarolegovich.wellsql.core.TableLookup;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.wordpress.android.fluxc.model.AccountModel;
import org.wordpress.android.fluxc.model.CommentModel;
import org.wordpress.android.fluxc.model.MediaModel;
import org.wordpress.android.fluxc.model.MediaUploadModel;
import org.wordpress.android.fluxc.model.PostFormatModel;
import org.wordpress.android.fluxc.model.PostModel;
import org.wordpress.android.fluxc.model.PostUploadModel;
import org.wordpress.android.fluxc.model.QuickStartModel;
import org.wordpress.android.fluxc.model.RoleModel;
import org.wordpress.android.fluxc.model.SiteModel;
import org.wordpress.android.fluxc.model.SubscriptionModel;
import org.wordpress.android.fluxc.model.TaxonomyModel;
import org.wordpress.android.fluxc.model.TermModel;
import org.wordpress.android.fluxc.model.ThemeModel;
import org.wordpress.android.fluxc.model.plugin.PluginDirectoryModel;
import org.wordpress.android.fluxc.model.plugin.SitePluginModel;
import org.wordpress.android.fluxc.model.plugin.WPOrgPluginModel;
import org.wordpress.android.fluxc.network.HTTPAuthModel;
import org.wordpress.android.fluxc.persistence.ActivityLogSqlUtils;

public final class GeneratedLookup implements TableLookup {
    /**
     * Keyed by model class, with each value describing that class's table. The field is final and
     * filled only in the constructor, so every lookup sees the full set once construction ends.
     */
    private final Map<Class<? extends Identifiable>, TableClass> tableClasses = new HashMap<>();
    /**
     * Parallel to tableClasses, with the same keys, each paired with the mapper that turns that
     * class into a column-name map and back. Because the value type is a wildcard, a() needs an
     * unchecked cast.
     */
    private final Map<Class<? extends Identifiable>, Mapper<? extends Identifiable>> mappers = new HashMap<>();

    /**
     * Each class goes into both maps one after the other. A new model needs both lines with the
     * same key; otherwise one lookup returns null while the other succeeds, and the two key sets
     * differ. HashMap.put overwrites, so a repeated key silently replaces the earlier entry.
     */
    public GeneratedLookup() {
        tableClasses.put(HTTPAuthModel.class, new HTTPAuthModelTable());
        mappers.put(HTTPAuthModel.class, new HTTPAuthModelMapper());
        tableClasses.put(WPOrgPluginModel.class, new WPOrgPluginModelTable());
        mappers.put(WPOrgPluginModel.class, new WPOrgPluginModelMapper());
        tableClasses.put(SitePluginModel.class, new SitePluginModelTable());
        mappers.put(SitePluginModel.class, new SitePluginModelMapper());
        tableClasses.put(PluginDirectoryModel.class, new PluginDirectoryModelTable());
        mappers.put(PluginDirectoryModel.class, new PluginDirectoryModelMapper());
        tableClasses.put(SubscriptionModel.class, new SubscriptionModelTable());
        mappers.put(SubscriptionModel.class, new SubscriptionModelMapper());
        tableClasses.put(ThemeModel.class, new ThemeModelTable());
        mappers.put(ThemeModel.class, new ThemeModelMapper());
        tableClasses.put(SiteModel.class, new SiteModelTable());
        mappers.put(SiteModel.class, new SiteModelMapper());
        tableClasses.put(CommentModel.class, new CommentModelTable());
        mappers.put(CommentModel.class, new CommentModelMapper());
        tableClasses.put(TaxonomyModel.class, new TaxonomyModelTable());
        mappers.put(TaxonomyModel.class, new TaxonomyModelMapper());
        tableClasses.put(MediaUploadModel.class, new MediaUploadModelTable());
        mappers.put(MediaUploadModel.class, new MediaUploadModelMapper());
        tableClasses.put(PostUploadModel.class, new PostUploadModelTable());
        mappers.put(PostUploadModel.class, new PostUploadModelMapper());
        tableClasses.put(RoleModel.class, new RoleModelTable());
        mappers.put(RoleModel.class, new RoleModelMapper());
        tableClasses.put(TermModel.class, new TermModelTable());
        mappers.put(TermModel.class, new TermModelMapper());
        tableClasses.put(PostModel.class, new PostModelTable());
        mappers.put(PostModel.class, new PostModelMapper());
        tableClasses.put(MediaModel.class, new MediaModelTable());
        mappers.put(MediaModel.class, new MediaModelMapper());
        tableClasses.put(AccountModel.class, new AccountModelTable());
        mappers.put(AccountModel.class, new AccountModelMapper());
        tableClasses.put(PostFormatModel.class, new PostFormatModelTable());
        mappers.put(PostFormatModel.class, new PostFormatModelMapper());
        tableClasses.put(QuickStartModel.class, new QuickStartModelTable());
        mappers.put(QuickStartModel.class, new QuickStartModelMapper());
        // The last three keys are nested builder classes, and their table and mapper class names
        // do not follow the key's name. The pairing can only be read from these lines.
        tableClasses.put(ActivityLogSqlUtils.ActivityLogBuilder.class, new ActivityLogTable());
        mappers.put(ActivityLogSqlUtils.ActivityLogBuilder.class, new ActivityLogMapper());
        tableClasses.put(ActivityLogSqlUtils.RewindStatusBuilder.class, new RewindStatusTable());
        mappers.put(ActivityLogSqlUtils.RewindStatusBuilder.class, new RewindStatusMapper());
        tableClasses.put(ActivityLogSqlUtils.CredentialsBuilder.class, new RewindStatusCredentialsTable());
        mappers.put(ActivityLogSqlUtils.CredentialsBuilder.class, new RewindStatusCredentialsMapper());
    }

    /**
     * Looks up the mapper for exactly the class given. Class uses identity equality, so a subclass
     * of a registered model, an unregistered class or null all yield null. The unchecked cast
     * trusts that each key was stored with a mapper of its own type, as HTTPAuthModelMapper for
     * HTTPAuthModel shows.
     */
    @Override
    public <T> Mapper<T> a(Class<T> cls) {
        return (Mapper<T>) mappers.get(cls);
    }

    /**
     * Uses the same exact-class lookup over the table map, returning null for an unregistered
     * class or for null.
     */
    @Override
    public TableClass b(Class<? extends Identifiable> cls) {
        return tableClasses.get(cls);
    }

    /**
     * Returns the map's live key view, not a copy. It reflects later changes, and removing a class
     * from it removes that class's table entry.
     */
    @Override
    public Set<Class<? extends Identifiable>> c() {
        return tableClasses.keySet();
    }

    /**
     * Returns the live view of the mapper keys, which holds the same classes as c() while both
     * maps stay untouched.
     */
    @Override
    public Set<Class<? extends Identifiable>> d() {
        return mappers.keySet();
    }
}
