// Stand-in for the host platform's session: it reads the stand-in database, a text file with one
// relation a line (relation id, type, from id, to id, separated by spaces).
package matrix.db;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

public class Context
{
  public final List<String[]> relations = new ArrayList<>();

  public Context(String dataFile) throws IOException
  {
    for (String line : Files.readAllLines(Paths.get(dataFile)))
      if (!line.isBlank())
        relations.add(line.trim().split("\\s+"));
  }
}
