// Stand-in for the host platform's display services: one cell of links per table row.
package com.dassault_systemes.VPLMJCommonUIServices;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import matrix.db.Context;
import matrix.db.JPO;

public class VPLMJCommonUIServices
{
  public static Vector<String> displayDomainObjectsAsLinkToNavigator(Context context, Map paramMap, String[][] ids)
  {
    Vector<String> cells = new Vector<>();
    for (String[] rowIds : ids)
    {
      List<String> links = new ArrayList<>();
      for (String id : rowIds)
        links.add(navigatorLink(id));
      cells.add(String.join("<br>", links));
    }
    return cells;
  }

  public static Vector<String> displayDomainObjectsAsLinkToNavigator(Context context, String[] args, String key) throws Exception
  {
    Vector<String> cells = new Vector<>();
    for (Map row : objectList(args))
    {
      Object id = row.get(key);
      cells.add(id == null ? "" : navigatorLink((String) id));
    }
    return cells;
  }

  public static Vector<String> displayDomainObjectsAsLinkToForm(Context context, String[] args, String idKey, String relKey) throws Exception
  {
    Vector<String> cells = new Vector<>();
    for (Map row : objectList(args))
    {
      Object id = row.get(idKey);
      cells.add(id == null ? "" : "<a href=\"form?objectId=" + id + "&relId=" + row.get(relKey) + "\">" + id + "</a>");
    }
    return cells;
  }

  private static List<Map> objectList(String[] args) throws Exception
  {
    return (List<Map>) ((Map) JPO.unpackArgs(args)).get("objectList");
  }

  private static String navigatorLink(String id)
  {
    return "<a href=\"navigator?objectId=" + id + "\">" + id + "</a>";
  }
}
