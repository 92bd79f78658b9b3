<%@ page contentType="text/html; charset=UTF-8" import="wg4.fwk.log.CategorieTree, wg4.fwk.log.LogUtil" %>
<html>
<head>
<title>Catégories de log</title>
<script type="text/javascript">
// Montre ou cache les catégories enfant d'une catégorie
function expand(node) {
	for (var i = 0; i < node.childNodes.length; i++) {
		var child = node.childNodes[i];
		if (child.tagName == "DIV")
			child.style.display = (child.style.display == "none") ? "" : "none";
	}
}
</script>
</head>
<body>
<%= LogUtil.afficheChild((CategorieTree) request.getAttribute("root"), 0) %>
</body>
</html>
