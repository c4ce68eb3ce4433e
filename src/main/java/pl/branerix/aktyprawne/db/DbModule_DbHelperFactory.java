/*
 * Dagger factory for DbHelper. Each get call asks the module again, and a null result throws
 * NullPointerException. The constructor's assert only runs when assertions are enabled.
 */
package pl.branerix.aktyprawne.db;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DbModule_DbHelperFactory implements Factory<DbHelper> {
	private final DbModule module;

	public DbModule_DbHelperFactory(DbModule module) {
		assert module != null;
		this.module = module;
	}

	@Override
	public DbHelper get() {
		return Preconditions.checkNotNull(this.module.dbHelper(),
				"Cannot return null from a non-@Nullable @Provides method");
	}

	public static Factory<DbHelper> create(DbModule module) {
		return new DbModule_DbHelperFactory(module);
	}
}
