<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%-- Where LogoutHandler sends a user the security service refused, with its message (session errmsg). --%>
<!DOCTYPE html>
<html>
<head><title>Not authorised</title></head>
<body>
<h1>Not authorised</h1>
<p id="errmsg"><c:out value="${sessionScope.errmsg}"/></p>
<p><a href="${pageContext.request.contextPath}/pages/common/login.jsp">Sign in</a></p>
</body>
</html>
