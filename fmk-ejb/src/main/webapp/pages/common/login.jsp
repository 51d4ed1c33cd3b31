<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%-- The basic-auth sign-in: BasicAuthenticationHandler checks the password, counts a failed login or
     resets the count, and comes back here with its error; after sign-out the user lands here too. --%>
<!DOCTYPE html>
<html>
<head><title>Sign in</title></head>
<body>
<h1>Sign in</h1>
<c:if test="${not empty error}"><p id="error"><c:out value="${error}"/></p></c:if>
<form id="basicAuthForm" method="post" action="${pageContext.request.contextPath}/pages/common/BasicAuthenticationHandler">
    <label for="username">Login name</label> <input id="username" name="username" type="text"/><br/>
    <label for="password">Password</label> <input id="password" name="password" type="password"/><br/>
    <input type="submit" value="Sign in"/>
</form>
<p><a href="${pageContext.request.contextPath}/pages/common/login.jsf">Sign in with the JSF form</a></p>
</body>
</html>
