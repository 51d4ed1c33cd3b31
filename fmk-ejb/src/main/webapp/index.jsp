<%-- The program's entry: the welcome page of a signed-in user; Spring Security sends others to sign in. --%>
<% response.sendRedirect(request.getContextPath() + "/pages/restricted/redirectSsoLogin.jsf"); %>
