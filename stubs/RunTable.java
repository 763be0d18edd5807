// The start: does the host platform's part for one table (see README.md).
import com.matrixone.apps.framework.ui.ProgramCallable;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import matrix.db.Context;
import matrix.db.JPO;

public class RunTable
{
  public static void main(String[] args) throws Exception
  {
    Context context = new Context(args[0]);
    emxVPLMtypPLMSystemDSExpand_mxJPO program = new emxVPLMtypPLMSystemDSExpand_mxJPO(context, new String[0]);
    HashMap paramMap = new HashMap();
    List<String> columns = new ArrayList<>();
    for (int i = 2; i < args.length; i++)
    {
      int eq = args[i].indexOf('=');
      if (eq < 0)
        columns.add(args[i]);
      else
        paramMap.put(args[i].substring(0, eq), args[i].substring(eq + 1));
    }
    List<Map> rows = (List<Map>) call(program, args[1], context, paramMap);
    paramMap.put("objectList", rows);
    List<List> cells = new ArrayList<>();
    for (String column : columns)
      cells.add((List) call(program, column, context, paramMap));
    for (int i = 0; i < rows.size(); i++)
    {
      StringBuilder line = new StringBuilder(String.valueOf(rows.get(i)));
      for (List column : cells)
        line.append(" | ").append(column.get(i));
      System.out.println(line);
    }
  }

  private static Object call(Object program, String name, Context context, Map paramMap) throws Exception
  {
    Method method = program.getClass().getMethod(name, Context.class, String[].class);
    if (!method.isAnnotationPresent(ProgramCallable.class))
      throw new IllegalArgumentException(name + " is not a program callable");
    return method.invoke(program, context, JPO.packArgs(paramMap));
  }
}
