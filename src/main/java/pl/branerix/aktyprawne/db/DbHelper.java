/*
 * Hands out a typed ORMLite DAO for a given entity class.
 */
package pl.branerix.aktyprawne.db;

import com.j256.ormlite.dao.Dao;

public interface DbHelper {
	<T, ID> Dao<T, ID> getCachedDao(Class<T> entityClass);

}
