<%= request.getAttribute("CA_USER") %>
