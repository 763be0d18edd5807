// Stand-in for the host platform's system navigation model, computed from the relations of the
// session's stand-in database.
package com.dassault_systemes.VPLMJSystemNavUI;

import com.matrixone.apps.domain.util.MapList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import matrix.db.Context;

public class VPLMJSystemAdapterUIModel
{
  private static final VPLMJSystemAdapterUIModel INSTANCE = new VPLMJSystemAdapterUIModel();

  private static final List<String> LINK_TYPES = List.of("localized", "executing", "used", "related");

  public static VPLMJSystemAdapterUIModel getInstance()
  {
    return INSTANCE;
  }

  // Rows {child id, relation id, depth}, depth first, down to level (0: all levels)
  public String[][] exploreSystem(Context context, Map paramMap, short level)
  {
    List<String[]> rows = new ArrayList<>();
    explore(context, (String) paramMap.get("objectId"), 1, level, rows);
    return rows.toArray(new String[0][]);
  }

  private void explore(Context context, String father, int depth, short level, List<String[]> rows)
  {
    if (level != 0 && depth > level)
      return;
    for (String[] r : context.relations)
      if (r[1].equals("Instance") && r[2].equals(father))
      {
        rows.add(new String[] { r[3], r[0], String.valueOf(depth) });
        explore(context, r[3], depth + 1, level, rows);
      }
  }

  public String[][] getProcessScopes(Context context, Map paramMap)
  {
    return targetsOfRows(context, paramMap, "ProcessScope");
  }

  public String[][] getSystemScopes(Context context, Map paramMap)
  {
    return targetsOfRows(context, paramMap, "SystemScope");
  }

  public String[][] getCapableResources(Context context, Map paramMap)
  {
    return targetsOfRows(context, paramMap, "Capable");
  }

  private String[][] targetsOfRows(Context context, Map paramMap, String type)
  {
    List<Map> rows = (List<Map>) paramMap.get("objectList");
    String[][] ids = new String[rows.size()][];
    for (int i = 0; i < ids.length; i++)
    {
      Object id = rows.get(i).get("id");
      List<String> targets = new ArrayList<>();
      for (String[] r : context.relations)
        if (r[1].equals(type) && r[2].equals(id))
          targets.add(r[3]);
      ids[i] = targets.toArray(new String[0]);
    }
    return ids;
  }

  // Rows {operation, relation id, father of the operation, father of the process}
  public String[][] getImplementingOperations(Context context, Map paramMap)
  {
    return implementRows(context, paramMap, 3);
  }

  // Rows {process, relation id, father of the process, father of the operation}
  public String[][] getImplementedProcesses(Context context, Map paramMap)
  {
    return implementRows(context, paramMap, 2);
  }

  // end: the Implement relation's field (2: from, 3: to) that holds objectId
  private String[][] implementRows(Context context, Map paramMap, int end)
  {
    String id = (String) paramMap.get("objectId");
    List<String[]> rows = new ArrayList<>();
    for (String[] r : context.relations)
      if (r[1].equals("Implement") && r[end].equals(id))
      {
        String other = r[5 - end];
        rows.add(new String[] { other, r[0], father(context, other), father(context, id) });
      }
    return rows.toArray(new String[0][]);
  }

  public MapList getCandidateResources(Context context, Map paramMap)
  {
    String operation = (String) paramMap.get("objectId");
    String system = father(context, operation);
    MapList res = new MapList();
    for (String[] r : context.relations)
      if (r[1].equals("Capable") && r[2].equals(system))
      {
        Map row = new HashMap();
        row.put("id", r[3]);
        row.put("id[connection]", r[0]);
        row.put("resourceScopeId", system);
        row.put("resourceContextId", father(context, r[3]));
        for (String[] link : context.relations)
          if (LINK_TYPES.contains(link[1]) && link[2].equals(operation) && link[3].equals(r[3]))
          {
            row.put(link[1] + "ObjectId", r[3]);
            row.put(link[1] + "RelId", link[0]);
          }
        res.add(row);
      }
    return res;
  }

  private static String father(Context context, String id)
  {
    for (String[] r : context.relations)
      if (r[1].equals("Instance") && r[3].equals(id))
        return r[2];
    return null;
  }
}
