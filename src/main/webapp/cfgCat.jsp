<%@ page contentType="text/html; charset=UTF-8" %>
<% String name = request.getParameter("name"); if (name == null) name = "root"; %>
<html>
<head><title>Catégorie <%= name %></title></head>
<body>
<h3>Catégorie <%= name %></h3>
<% if (request.getAttribute("error") != null) { %><p><%= request.getAttribute("error") %></p><% } %>
<form action="majCat.ajs" method="post">
	<input type="hidden" name="name" value="<%= name %>">
	Priorité <select name="priorite">
		<option value="10000">DEBUG</option>
		<option value="20000">INFO</option>
		<option value="30000">WARN</option>
		<option value="40000">ERROR</option>
		<option value="50000">FATAL</option>
	</select><br>
	Héritage <input type="radio" name="heritage" value="o" checked>oui
	<input type="radio" name="heritage" value="n">non<br>
	Appender <select name="type">
		<option>none</option>
		<option>FileAppender</option>
		<option>ConsoleAppender</option>
		<option>RollingFileAppender</option>
		<option>NTEventLogAppender</option>
	</select><br>
	Layout <select name="layout">
		<option>none</option>
		<option>HtmlLayout</option>
		<option>PatternLayout</option>
	</select><br>
	Pattern <input type="text" name="pattern" value="%d %-5p [%c] %m%n"><br>
	Fichier <input type="text" name="fileName"><br>
	<input type="submit" value="Mettre à jour">
</form>
<a href="delCat.ajs?name=<%= name %>">Supprimer la configuration</a>
</body>
</html>
