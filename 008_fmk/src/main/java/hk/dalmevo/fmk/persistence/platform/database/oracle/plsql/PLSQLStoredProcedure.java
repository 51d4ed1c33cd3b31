package hk.dalmevo.fmk.persistence.platform.database.oracle.plsql;

import java.util.List;

import org.eclipse.persistence.platform.database.jdbc.JDBCTypes;
import org.eclipse.persistence.platform.database.oracle.plsql.PLSQLStoredProcedureCall;
import org.eclipse.persistence.queries.DataReadQuery;
import org.eclipse.persistence.sessions.DatabaseRecord;

/**
 * Decorate {@link org.eclipse.persistence.platform.database.oracle.plsql.PLSQLStoredProcedureCall} for standard procedure call
 * <p>
 * Provide more utilities preparing query call for stored procedure  
 * 
 */
public final class PLSQLStoredProcedure {
	
	/**
	 * One call and one query belong to each instance; the call gains arguments and is attached to
	 * the query only by setQueryCall.
	 */
	private  PLSQLStoredProcedureCall call = null;
	
	private DataReadQuery query = null;
	
	public PLSQLStoredProcedure() {
		this.call = new PLSQLStoredProcedureCall();
		this.query = new DataReadQuery();
	}
	
	/**
	 * Same as the no-argument constructor but also sets the procedure name up front.
	 */
	public PLSQLStoredProcedure(String name) {
		this.call = new PLSQLStoredProcedureCall();
		this.call.setProcedureName(name);
		
		this.query = new DataReadQuery();
	}
	
	/**
	 * @param procedureName
	 * @see {@link PLSQLStoredProcedureCall#setProcedureName(String)}
	 */
	public void setProcedureName(String procedureName) {
		this.call.setProcedureName(procedureName);
	}
	
	/**
	 * @param procedureParameterName
	 * @param collection
	 * @see {@link PLSQLStoredProcedureCall#addNamedArgument(String, PLSQLCollection)}
	 */
	public void addNamedArgument(String procedureParameterName, PLSQLCollection collection)  {
		this.call.addNamedArgument(procedureParameterName, collection);
	}

	/**
	 * @param procedureParameterName
	 * @param record
	 * @see {@link PLSQLStoredProcedureCall#addNamedArgument(String, PLSQLRecord)}
	 */
	public void addNamedArgument(String procedureParameterName, PLSQLRecord record)  {
		this.call.addNamedArgument(procedureParameterName, record);
	}
	
	/**
	 * @param procedureParameterName
	 * @param type
	 * @see {@link PLSQLStoredProcedureCall#addNamedArgument(String, org.eclipse.persistence.platform.database.oracle.plsql.OraclePLSQLTypes.DatabaseType)}
	 */
	public void addNamedArgument(String procedureParameterName, int type)  {
		// Every int type overload converts a java.sql.Types code with
		// JDBCTypes.getDatabaseTypeForCode before passing it to the call.
		this.call.addNamedArgument(procedureParameterName, JDBCTypes.getDatabaseTypeForCode(type));
	}
	
	/**
	 * @param procedureParameterName
	 * @param type
	 * @param length
	 * @see {@link PLSQLStoredProcedureCall#addNamedArgument(String, org.eclipse.persistence.platform.database.oracle.plsql.OraclePLSQLTypes.DatabaseType, int)}
	 */
	public void addNamedArgument(String procedureParameterName, int type, int length)  {
		this.call.addNamedArgument(procedureParameterName, JDBCTypes.getDatabaseTypeForCode(type), length);
	}
	
	/**
	 * @param procedureParameterName
	 * @param type
	 * @param precision
	 * @param scale
	 * @see {@link PLSQLStoredProcedureCall#addNamedArgument(String, org.eclipse.persistence.platform.database.oracle.plsql.OraclePLSQLTypes.DatabaseType, int, int)}
	 */
	public void addNamedArgument(String procedureParameterName, int type, int precision, int scale)  {
		// For a NUMERIC argument, precision 10 and scale 2 holds up to 8 integer digits and 2
		// decimals.
		this.call.addNamedArgument(procedureParameterName, JDBCTypes.getDatabaseTypeForCode(type), precision, scale);
	}

	/**
	 * @param procedureParameterName
	 * @param collection
	 * @see {@link PLSQLStoredProcedureCall#addNamedInOutputArgument(String, PLSQLCollection)}
	 */
	public void addNamedInOutputArgument(String procedureParameterName, PLSQLCollection collection)  {
		// In-out arguments are bound as input and also read back as output in the result record.
		this.call.addNamedInOutputArgument(procedureParameterName, collection);
	}
	
	/**
	 * @param procedureParameterName
	 * @param record
	 * @see {@link PLSQLStoredProcedureCall#addNamedInOutputArgument(String, PLSQLRecord)}
	 */
	public void addNamedInOutputArgument(String procedureParameterName, PLSQLRecord record)  {
		this.call.addNamedInOutputArgument(procedureParameterName, record);
	}
	
	/**
	 * @param procedureParameterName
	 * @param type
	 * @see {@link PLSQLStoredProcedureCall#addNamedInOutputArgument(String, org.eclipse.persistence.platform.database.oracle.plsql.OraclePLSQLTypes.DatabaseType)}
	 */
	public void addNamedInOutputArgument(String procedureParameterName, int type)  {
		this.call.addNamedInOutputArgument(procedureParameterName, JDBCTypes.getDatabaseTypeForCode(type));
	}
	
	/**
	 * @param procedureParameterName
	 * @param type
	 * @param length
	 * @see {@link PLSQLStoredProcedureCall#addNamedInOutputArgument(String, org.eclipse.persistence.platform.database.oracle.plsql.OraclePLSQLTypes.DatabaseType, int)}
	 */
	public void addNamedInOutputArgument(String procedureParameterName, int type, int length)  {
		this.call.addNamedInOutputArgument(procedureParameterName, JDBCTypes.getDatabaseTypeForCode(type), length);
	}
	
	/**
	 * @param procedureParameterName
	 * @param type
	 * @param precision
	 * @param scale
	 * @see {@link PLSQLStoredProcedureCall#addNamedInOutputArgument(String, org.eclipse.persistence.platform.database.oracle.plsql.OraclePLSQLTypes.DatabaseType, int, int)}
	 */
	public void addNamedInOutputArgument(String procedureParameterName, int type, int precision, int scale)  {
		this.call.addNamedInOutputArgument(procedureParameterName, JDBCTypes.getDatabaseTypeForCode(type), precision, scale);
	}
	
	/**
	 * @param procedureParameterName
	 * @param collection
	 * @see {@link PLSQLStoredProcedureCall#addNamedOutputArgument(String, PLSQLCollection)}
	 */
	public void addNamedOutputArgument(String procedureParameterName, PLSQLCollection collection)  {
		// Output arguments are read back from the result record under the parameter name given
		// here.
		this.call.addNamedOutputArgument(procedureParameterName, collection);
	}
	
	/**
	 * @param procedureParameterName
	 * @param record
	 * @see {@link PLSQLStoredProcedureCall#addNamedOutputArgument(String, PLSQLRecord)}
	 */
	public void addNamedOutputArgument(String procedureParameterName, PLSQLRecord record)  {
		this.call.addNamedOutputArgument(procedureParameterName, record);
	}
	
	/**
	 * @param procedureParameterName
	 * @param type
	 * @see {@link PLSQLStoredProcedureCall#addNamedOutputArgument(String, org.eclipse.persistence.platform.database.oracle.plsql.OraclePLSQLTypes.DatabaseType)}
	 */
	public void addNamedOutputArgument(String procedureParameterName, int type)  {
		this.call.addNamedOutputArgument(procedureParameterName, JDBCTypes.getDatabaseTypeForCode(type));
	}
	
	/**
	 * @param procedureParameterName
	 * @param type
	 * @param length
	 * @see {@link PLSQLStoredProcedureCall#addNamedOutputArgument(String, org.eclipse.persistence.platform.database.oracle.plsql.OraclePLSQLTypes.DatabaseType, int)}
	 */
	public void addNamedOutputArgument(String procedureParameterName, int type, int length)  {
		this.call.addNamedOutputArgument(procedureParameterName, JDBCTypes.getDatabaseTypeForCode(type), length);
	}
	
	/**
	 * @param procedureParameterName
	 * @param type
	 * @param precision
	 * @param scale
	 * @see {@link PLSQLStoredProcedureCall#addNamedOutputArgument(String, org.eclipse.persistence.platform.database.oracle.plsql.OraclePLSQLTypes.DatabaseType, int, int)}
	 */
	public void addNamedOutputArgument(String procedureParameterName, int type, int precision, int scale)  {
		this.call.addNamedOutputArgument(procedureParameterName, JDBCTypes.getDatabaseTypeForCode(type), precision, scale);
	}

	/**
	 * @param argumentName
	 * @param result
	 * @see {@link PLSQLStoredProcedureCall#useNamedCursorOutputAsResultSet(String, PLSQLCollection)}
	 */
	public void useNamedCursorOutputAsResultSet(String argumentName, PLSQLCollection result) {
		// The named cursor output is returned as the result set instead of as an output field.
		this.call.useNamedCursorOutputAsResultSet(argumentName, result);
	}
	
	/**
	 * @param argumentName
	 * @param result
	 * @see {@link PLSQLStoredProcedureCall#useNamedCursorOutputAsResultSet(String, PLSQLrecord)}
	 */
	public void useNamedCursorOutputAsResultSet(String argumentName, PLSQLRecord result) {
		this.call.useNamedCursorOutputAsResultSet(argumentName, result);
	}
	
	/**
	 * @param argumentName
	 * @param type
	 * @see {@link PLSQLStoredProcedureCall#useNamedCursorOutputAsResultSet(String, OraclePLSQLTypes.DatabaseType)}
	 */
	public void useNamedCursorOutputAsResultSet(String argumentName, int type) {
		this.call.useNamedCursorOutputAsResultSet(argumentName, JDBCTypes.getDatabaseTypeForCode(type));
	}
	
	/**
	 * @param argumentName
	 * @see {@link DataReadQuery#addArgument(String)}
	 */
	public void addQueryArgument(String argumentName) {
		// Query arguments give the names under which values are bound when the query runs; they
		// should match the call's input argument names.
		this.query.addArgument(argumentName);
	}
	
	/**
	 * @see {@link DataReadQuery#setCall(DatabaseCall)}
	 */
	public void setQueryCall() {
		// Must be called after all arguments are added and before the query from getQuery is run,
		// or the query has no call to run.
		this.query.setCall(this.call);
	}

	/**
	 * @return the query
	 */
	public DataReadQuery getQuery() {
		// Returns the same query instance each time, so changes made through it affect later runs.
		return query;
	}
	
	/**
	 * Helper function to retrieve results from stored procedure
	 * @param results
	 * @param index
	 * @param fieldName
	 * @return value
	 */
	public static Object get(List<?> results, int index, String fieldName) {
		// The element at index is cast to DatabaseRecord, so results must hold DatabaseRecord rows
		// and index must be in range, or a ClassCastException or IndexOutOfBoundsException is
		// thrown.
		return ((DatabaseRecord)results.get(index)).get(fieldName);
	}
	

}
