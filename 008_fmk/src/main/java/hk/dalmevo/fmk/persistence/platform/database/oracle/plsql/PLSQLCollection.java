package hk.dalmevo.fmk.persistence.platform.database.oracle.plsql;

/**
 * Extension of eclipse {@link org.eclipse.persistence.platform.database.oracle.plsql.PLSQLCollection}
 * <p>
 * Expose more functionality
 *
 */
public final class PLSQLCollection extends org.eclipse.persistence.platform.database.oracle.plsql.PLSQLCollection {
		
	/**
	 * Set the nested record type of the collection
	 * @param nestedType
	 */
	public void setNestedType(PLSQLRecord nestedType) {
		// Takes this package's PLSQLRecord, so nested types built here are passed straight to the
		// EclipseLink collection.
		super.setNestedType(nestedType);
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public int getSqlCode() {
		// Overridden with public access so code outside the EclipseLink hierarchy can read the SQL
		// type code.
		return super.getSqlCode();
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setCompatibleType(String compatibleType) {
		// The compatible type and type name name database types used when binding the collection.
		super.setCompatibleType(compatibleType);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setTypeName(String typeName) {
		super.setTypeName(typeName);
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setJavaTypeName(String javaTypeName) {
		super.setJavaTypeName(javaTypeName);
	}
	
}
