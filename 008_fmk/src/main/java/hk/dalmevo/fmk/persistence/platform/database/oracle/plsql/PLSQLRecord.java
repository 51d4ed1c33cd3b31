package hk.dalmevo.fmk.persistence.platform.database.oracle.plsql;

import org.eclipse.persistence.platform.database.jdbc.JDBCTypes;
import org.eclipse.persistence.platform.database.oracle.plsql.PLSQLrecord;

/**
 * Extension of eclipse {@link org.eclipse.persistence.platform.database.oracle.plsql.PLSQLrecord}
 * <p>
 * Expose more functionality
 *
 */
public final class PLSQLRecord extends PLSQLrecord {

	/**
	 * Add a field using a JDBC type code
	 */
	public void addField(String fieldName, int type) {
		// Converts a java.sql.Types code through JDBCTypes, so callers can pass an int instead of
		// a DatabaseType.
		this.addField(fieldName, JDBCTypes.getDatabaseTypeForCode(type));
	}
	
	/**
	 * Add a field using a JDBC type code with precision and scale
	 */
	public void addField(String fieldName, int type, int precision, int scale) {
		// Precision and scale are passed unchanged; for example NUMERIC with 10 and 2 allows
		// values such as 12345678.90.
		this.addField(fieldName, JDBCTypes.getDatabaseTypeForCode(type), precision, scale);
	}
	
	/**
	 * Add a field using a JDBC type code with length
	 */
	public void addField(String fieldName, int type, int length) {
		// Length suits sized character types, for example VARCHAR with 50.
		this.addField(fieldName, JDBCTypes.getDatabaseTypeForCode(type), length);
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setCompatibleType(String compatibleType) {
		// These overrides make the setters public for code in other packages.
		super.setCompatibleType(compatibleType);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setJavaTypeName(String javaTypeName) {
		super.setJavaTypeName(javaTypeName);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setTypeName(String typeName) {
		super.setTypeName(typeName);
	}	

}
